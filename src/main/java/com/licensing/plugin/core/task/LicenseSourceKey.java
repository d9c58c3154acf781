/*
 * A Labeled whose texts are MessageFormatter patterns that getKey returns for a key. The patterns
 * are filled with the owner id and any extra arguments.
 */
package com.licensing.plugin.core.task;

import com.P.P.P.swingui.Labeled;
import com.product.plugin.core.MessageFormatter;

/**
 * The links of one product's licence source: its purchase/renewal page, with or without a product key.
 */
public class LicenseSourceKey extends Labeled {
    private final long key;
    private final String ownerId;

    public LicenseSourceKey(char keyHigh, int keyMiddle, int keyLow, String ownerId) {
        // Packs the parts into one long: keyHigh in bits 48–63, all of keyMiddle in 16–47, and
        // keyLow's low 16 bits in 0–15. For example, 1, 2, 3 gives 0x0001000000020003.
        this.key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        this.ownerId = ownerId;
    }

    @Override
    public String getText() {
        return MessageFormatter.format(this.getKey(this.key), this.ownerId);
    }

    @Override
    public String format(String text) {
        return MessageFormatter.format(this.getKey(this.key), this.ownerId, text);
    }

    @Override
    public String resolve(String first, long key, String second, String third) {
        // Uses the key passed in rather than the stored one, and fills the pattern with three
        // arguments.
        return MessageFormatter.format(this.getKey(key), first, second, third);
    }

    @Override
    public String lookup(long key) {
        return this.getKey(key);
    }
}
