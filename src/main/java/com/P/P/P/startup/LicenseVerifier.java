package com.P.P.P.startup;

import com.intellij.openapi.util.NlsContexts;
import com.intellij.util.ReflectionUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.DateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import com.product.plugin.core.MessageFormatter;
import com.melrarel.updater.Base64Util;
import com.jetbrains.certificate.CertificateChainValidator;
import com.jetbrains.security.core.CertificateInfo;
import com.jetbrains.security.core.Pair;
import com.jetbrains.security.core.crypto.asymmetric.rsa.params.RsaKey;
import org.jetbrains.annotations.NotNull;

public final class LicenseVerifier {
    public static final String PRIMARY_TEXT;
    public static final String SECONDARY_TEXT;
    private static final int WARNING_DAY_LIMIT = 3;
    private final Object wrapped;
    private static final String[] encodedStrings;
    private static final String[] stringCache;

    // Decodes the string table in two passes, each read in length-prefixed chunks
    static {
        long seed = 52538220781867L;
        String[] table = new String[32];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u000b';
        int position = -1;
        int key = 15;
        boolean secondPart = false;
        while (dataLength > 0) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 58;
                        break;
                    case 1:
                        mask = 107;
                        break;
                    case 2:
                        mask = 48;
                        break;
                    case 3:
                        mask = 25;
                        break;
                    case 4:
                        mask = 3;
                        break;
                    case 5:
                        mask = 48;
                        break;
                    default:
                        mask = 7;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0006';
            position = -1;
            key = 119;
            secondPart = true;
        }
        encodedStrings = table;
        stringCache = new String[32];
        PRIMARY_TEXT = lookupString(-2114126180, 2114134614, (int) seed);
        SECONDARY_TEXT = lookupString(-2114126179, -2114139338, (int) seed);
    }

    public LicenseVerifier(Object wrapped) {
        this.wrapped = new CertificateInfo<>(wrapped);
    }

    public Object validate(Object request) {
        long seed = 16569300646007L;
        long keySeed = seed ^ 0x3a737fc61b63L;
        long keyIndex = seed ^ 0x435a3fd458d6L;
        long readerSeed = seed ^ 0x3d82f13bf598L;
        long parseSeed = seed ^ 0x309b8148b6c6L;
        long packed = seed ^ 0x168bc9290a20L;
        int packedHigh = (int) (packed >>> 48);
        int packedMiddle = (int) (packed << 16 >>> 32);
        int packedLow = (int) (packed << 48 >>> 48);
        long rsaSeed = seed ^ 0x507ac3ec2e13L;
        long verifySeed = seed ^ 0x52b2f541024eL;
        boolean alternate = Flags.isSet();
        try {
            Object[] unwrapArgs = ReflectionHelper.args((CertificateInfo) this.wrapped);
            Method unwrapMethod = ReflectionHelper.method(8669044217810035811L, seed);
            Object license;
            try {
                license = unwrapMethod.invoke(null, unwrapArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object source = request;
            if (!alternate) {
                if (source instanceof WindowManagerLogicModule) {
                    return license;
                }
                Object[] extractorArgs = ReflectionHelper.args(null, new Class[]{Function.class}, FieldsExtractor.HANDLER);
                Method extractorFactory = ReflectionHelper.method(8668933850014993079L, seed);
                Object extractorObject;
                try {
                    extractorObject = extractorFactory.invoke(null, extractorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Function extractor = (Function) extractorObject;
                Object[] applyArgs = ReflectionHelper.args(license);
                Method applyMethod = ReflectionHelper.method(8665180083014988881L, seed);
                try {
                    source = applyMethod.invoke(extractor, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object fields = source;
            int firstSelector = -683267910 - -(char) -220;
            Object[] dataFieldArgs = ReflectionHelper.args(fields, 1);
            Method dataGetter = ReflectionHelper.method(8669130635149149749L, seed);
            Object dataField;
            try {
                dataField = dataGetter.invoke(null, dataFieldArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] dataDecodeArgs = ReflectionHelper.args(String.valueOf(dataField).getBytes(StandardCharsets.UTF_8));
            Method dataDecoder = ReflectionHelper.method(8668654073545152407L, seed);
            byte[] decodedData;
            try {
                decodedData = (byte[]) dataDecoder.invoke(null, dataDecodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            byte[] licenseData = decodedData;
            int secondSelector = -683136840 + -(char) -18324;
            int selectorSeed = (int) seed;
            Object[] signatureFieldArgs = ReflectionHelper.args(fields, 2);
            Method signatureGetter = ReflectionHelper.method(8669130635149149749L, seed);
            Object signatureField;
            try {
                signatureField = signatureGetter.invoke(null, signatureFieldArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] signatureDecodeArgs = ReflectionHelper.args(String.valueOf(signatureField).getBytes(StandardCharsets.UTF_8));
            Method signatureDecoder = ReflectionHelper.method(8668654073545152407L, seed);
            byte[] decodedSignature;
            try {
                decodedSignature = (byte[]) signatureDecoder.invoke(null, signatureDecodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            byte[] signatureBytes = decodedSignature;
            CertificateChainValidator reader = CertificateChainValidator.fromBundle(readerSeed, (String) Base64Util.forSeed(keySeed).decode(keyIndex));
            Class certificateType = Certificate.class;
            Class wrapperType = CertificateInfo.class;
            Object[] certificateFieldArgs = ReflectionHelper.args(fields, 3);
            Method certificateGetter = ReflectionHelper.method(8669130635149149749L, seed);
            Object certificateField;
            try {
                certificateField = certificateGetter.invoke(null, certificateFieldArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] certificateDecodeArgs = ReflectionHelper.args(String.valueOf(certificateField).getBytes(StandardCharsets.UTF_8));
            Method certificateDecoder = ReflectionHelper.method(8668654073545152407L, seed);
            byte[] certificateBytes;
            try {
                certificateBytes = (byte[]) certificateDecoder.invoke(null, certificateDecodeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] optionArgs = ReflectionHelper.noArgs();
            Method optionFactory = ReflectionHelper.method(8668719629851333128L, seed);
            Set options;
            try {
                options = (Set) optionFactory.invoke(null, optionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] certificateArgs = ReflectionHelper.args((CertificateInfo) wrapperType.cast(reader.validateChain(parseSeed, certificateBytes, options, false)));
            Method certificateUnwrap = ReflectionHelper.method(8669044217810035811L, seed);
            Object certificateObject;
            try {
                certificateObject = certificateUnwrap.invoke(null, certificateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Certificate certificate = (Certificate) certificateType.cast(certificateObject);
            Object[] specArgs = ReflectionHelper.args(lookupString(firstSelector, secondSelector, selectorSeed), (char) packedHigh, packedMiddle, packedLow);
            Method specFactory = ReflectionHelper.method(8668729178153792359L, seed);
            Pair signatureSpec;
            try {
                signatureSpec = (Pair) specFactory.invoke(null, specArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object verificationValue;
            boolean verified;
            check: {
                rsaCheck: {
                    Object publicKey;
                    if (signatureSpec == null) {
                        break rsaCheck;
                    }
                    Object[] keyArgs = ReflectionHelper.noArgs();
                    Method keyGetter = ReflectionHelper.method(8668808637734784886L, seed);
                    try {
                        publicKey = (PublicKey) keyGetter.invoke(certificate, keyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!alternate) {
                        if (!(publicKey instanceof RSAPublicKey)) {
                            break rsaCheck;
                        }
                        Class rsaType = RSAPublicKey.class;
                        Object[] rsaKeyArgs = ReflectionHelper.noArgs();
                        Method rsaKeyGetter = ReflectionHelper.method(8668808637734784886L, seed);
                        PublicKey key;
                        try {
                            key = (PublicKey) rsaKeyGetter.invoke(certificate, rsaKeyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        publicKey = rsaType.cast(key);
                    }
                    verificationValue = (RSAPublicKey) publicKey;
                    Object[] modulusArgs = ReflectionHelper.noArgs();
                    Method modulusGetter = ReflectionHelper.method(8668352353974535504L, seed);
                    BigInteger modulus;
                    try {
                        modulus = (BigInteger) modulusGetter.invoke(verificationValue, modulusArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] exponentArgs = ReflectionHelper.noArgs();
                    Method exponentGetter = ReflectionHelper.method(8668394078583293474L, seed);
                    BigInteger exponent;
                    try {
                        exponent = (BigInteger) exponentGetter.invoke(verificationValue, exponentArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] verifyArgs = ReflectionHelper.args(signatureSpec, new RsaKey(rsaSeed, false, modulus, exponent), verifySeed, licenseData,
                            signatureBytes);
                    Method verifyMethod = ReflectionHelper.method(8668479123218968901L, seed);
                    try {
                        verified = (Boolean) verifyMethod.invoke(null, verifyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!alternate) {
                        break check;
                    }
                }
                // Plain signature check with the certificate
                Object[] signatureArgs = ReflectionHelper.args(lookupString(-683267910 - -(char) -219, 683267910 - (char) -1553, (int) seed));
                Method signatureFactory = ReflectionHelper.method(8668546086930943929L, seed);
                Signature signature;
                try {
                    signature = (Signature) signatureFactory.invoke(null, signatureArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                verificationValue = signature;
                Object[] initArgs = ReflectionHelper.args(certificate);
                Method initMethod = ReflectionHelper.method(8668091572258705852L, seed);
                try {
                    initMethod.invoke(verificationValue, initArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] updateArgs = ReflectionHelper.args(licenseData);
                Method updateMethod = ReflectionHelper.method(8668135910253773927L, seed);
                try {
                    updateMethod.invoke(verificationValue, updateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] checkArgs = ReflectionHelper.args(signatureBytes);
                Method checkMethod = ReflectionHelper.method(8668223947874833734L, seed);
                try {
                    verified = (Boolean) checkMethod.invoke(verificationValue, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            boolean valid = verified;
            if (!alternate) {
                if (!valid) {
                    return null;
                }
                verificationValue = JsonFilters.filter(licenseData, JsonHandler.of(lookupString(-683267910 - -(char) -222, -683267910 - -(char) -2398, (int) seed)));
                Object[] idArgs = ReflectionHelper.args(fields, 0);
                Method idGetter = ReflectionHelper.method(8669130635149149749L, seed);
                Object idField;
                try {
                    idField = idGetter.invoke(null, idArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                valid = idField.equals(verificationValue);
            }
            if (valid) {
                int matched = request instanceof ValidityQuery ? 1 : 0;
                if (!alternate) {
                    if (matched != 0) {
                        return Boolean.TRUE;
                    }
                    matched = request instanceof VerifierQuery ? 1 : 0;
                    if (matched != 0) {
                        return verificationValue;
                    }
                    matched = request instanceof DataFieldQuery ? 1 : 0;
                    if (matched != 0) {
                        return JsonFilters.filter(licenseData, JsonHandler.of(lookupString(-683267910 - -(char) -221, 683136840 + (char) -9053, (int) seed)));
                    }
                    matched = request instanceof InfoFieldQuery ? 1 : 0;
                    if (matched != 0) {
                        return JsonFilters.filter(licenseData, JsonHandler.of(lookupString(-683267910 - -(char) -224, 683267910 - (char) -1869, (int) seed)));
                    }
                    matched = request instanceof StringTransform ? 1 : 0;
                    if (matched != 0) {
                        return JsonFilters.filter(licenseData, JsonHandler.of(lookupString(-683267910 - -(char) -223, 683267910 - (char) -6205, (int) seed)));
                    }
                    matched = request instanceof DetailFieldQuery ? 1 : 0;
                    if (matched != 0) {
                        return JsonFilters.filter(licenseData, JsonHandler.of(lookupString(-683267910 - -(char) -226, 683136840 + (char) -14308, (int) seed)));
                    }
                    matched = request instanceof FlagQuery ? 1 : 0;
                    if (matched != 0) {
                        return Boolean.valueOf(String.valueOf(JsonFilters.filter(licenseData,
                                JsonHandler.of(lookupString(-683267910 - -(char) -225, 683267910 - (char) -6804, (int) seed)))));
                    }
                    matched = request instanceof LicenseQueryVisitor ? 1 : 0;
                    if (matched != 0) {
                        return JsonFilters.filter(licenseData, JsonHandler.of(lookupString(-683267910 - -(char) -228, 683136840 + (char) -22288, (int) seed)));
                    }
                    matched = request instanceof AttributeQuery ? 1 : 0;
                    if (matched != 0) {
                        return JsonFilters.filter(licenseData, JsonHandler.of(lookupString(-683267910 - -(char) -227, -683136840 + -(char) -19608, (int) seed)));
                    }
                    matched = request instanceof KeyedFlagQuery ? 1 : 0;
                    if (matched != 0) {
                        return Boolean.parseBoolean(String.valueOf(JsonFilters.filterField(licenseData,
                                JsonHandler.of(lookupString(-683267910 - -(char) -230, 683136840 + (char) -9719, (int) seed)), ((KeyedFlagQuery) request).key())));
                    }
                    matched = Boolean.parseBoolean(String.valueOf(JsonFilters.filter(licenseData,
                            JsonHandler.of(lookupString(-683267910 - -(char) -229, -683136840 + -(char) -2903, (int) seed))))) ? 1 : 0;
                }
                int enabled = matched;
                boolean isKind = request instanceof SwitchQuery;
                if (!alternate) {
                    if (isKind) {
                        return enabled != 0;
                    }
                    isKind = request instanceof MarkerQuery;
                }
                if (isKind) {
                    return startsWithMarker(licenseData);
                }
                Object dayField = JsonFilters.filter(licenseData, JsonHandler.of(lookupString(-683267910 - -(char) -232, 683267910 - (char) -4375, (int) seed)));
                int graceDays;
                if (!alternate && dayField == null) {
                    graceDays = 0;
                } else {
                    graceDays = (int) Float.parseFloat(String.valueOf(dayField));
                }
                isKind = request instanceof DayCountQuery;
                if (!alternate) {
                    if (isKind) {
                        return graceDays;
                    }
                    isKind = request instanceof DateQuery;
                    if (isKind) {
                        return parseDate(JsonFilters.filterAny(licenseData, JsonHandler.of(((DateQuery) request).name()),
                                JsonHandler.of(lookupString(-683267910 - -(char) -231, -683136840 + -(char) -7575, (int) seed))));
                    }
                    isKind = request instanceof EndDateQuery;
                    if (isKind) {
                        Object endValue = parseDate(JsonFilters.filterAny(licenseData, JsonHandler.of(((EndDateQuery) request).name()),
                                JsonHandler.of(lookupString(-683267910 - -(char) -234, 683136840 + (char) -11807, (int) seed))));
                        if (endValue == null) {
                            return null;
                        }
                        return addDays(endValue, 1);
                    }
                    isKind = request instanceof RecordDateQuery;
                    if (isKind) {
                        return parseDate(JsonFilters.filterAny(licenseData, JsonHandler.of(((RecordDateQuery) request).name()),
                                JsonHandler.of(lookupString(-683267910 - -(char) -233, -683136840 + -(char) -8598, (int) seed))));
                    }
                    isKind = request instanceof InvocationArgs;
                    if (isKind) {
                        InvocationArgs invocationArgs = (InvocationArgs) request;
                        return addDays(parseDate(JsonFilters.filterAny(licenseData, JsonHandler.of(invocationArgs.name()),
                                JsonHandler.of(lookupString(-683267910 - -(char) -236, 683136840 + (char) -8447, (int) seed)))), invocationArgs.days());
                    }
                    isKind = request instanceof ConvertedFieldQuery;
                    if (isKind) {
                        JsonHandler converter = JsonHandler.of(((ConvertedFieldQuery) request).name());
                        return converter.convert(JsonFilters.filterAny(licenseData, converter,
                                JsonHandler.of(lookupString(-683267910 - -(char) -235, -683136840 + -(char) -18240, (int) seed))));
                    }
                    isKind = request instanceof PeriodCheck;
                    if (isKind) {
                        PeriodCheck check = (PeriodCheck) request;
                        Object values = JsonFilters.filterAny(licenseData, JsonHandler.of(check.code()),
                                JsonHandler.of(lookupString(-683267910 - -(char) -238, 683136840 + (char) -10473, (int) seed)),
                                JsonHandler.of(lookupString(-683267910 - -(char) -234, 683136840 + (char) -11807, (int) seed)),
                                JsonHandler.of(lookupString(-683267910 - -(char) -236, 683136840 + (char) -8447, (int) seed)));
                        if (values == null) {
                            return false;
                        }
                        Object code = check.code();
                        if (!((String) code).equals(((Object[]) Object[].class.cast(values))[0])) {
                            return false;
                        }
                        Object startValue = parseDate(((Object[]) Object[].class.cast(values))[1]);
                        if (startValue == null) {
                            return true;
                        }
                        Object periodEnd = addDays(startValue, 1);
                        int state;
                        Predicate nowCheck = dateBefore(new Date());
                        Object[] nowArgs = ReflectionHelper.args(periodEnd);
                        Method nowTest = ReflectionHelper.method(8668965030978356382L, seed);
                        try {
                            state = ((Boolean) nowTest.invoke(nowCheck, nowArgs)).booleanValue() ? 1 : 0;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (state != 0) {
                            Predicate baseCheck = dateBefore(check.baseDate());
                            Object[] baseArgs = ReflectionHelper.args(check.limitDate());
                            Method baseTest = ReflectionHelper.method(8668965030978356382L, seed);
                            boolean baseFirst;
                            try {
                                baseFirst = (Boolean) baseTest.invoke(baseCheck, baseArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Date date;
                            if (baseFirst) {
                                date = check.baseDate();
                            } else {
                                date = check.limitDate();
                            }
                            Predicate dateCheck = dateBefore(date);
                            Object limit = graceDays > 0 ? addDays(periodEnd, graceDays) : periodEnd;
                            Object[] dateArgs = ReflectionHelper.args(limit);
                            Method dateTest = ReflectionHelper.method(8668965030978356382L, seed);
                            boolean inPeriod;
                            try {
                                inPeriod = (Boolean) dateTest.invoke(dateCheck, dateArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            return inPeriod;
                        }
                        state = graceDays;
                        if (state > 0) {
                            state = check.useToday() ? 1 : 0;
                            if (state != 0) {
                                Object graceStart = addDays(new Date(), -graceDays);
                                Predicate graceCheck = dateBefore(graceStart);
                                Object[] graceArgs = ReflectionHelper.args(periodEnd);
                                Method graceTest = ReflectionHelper.method(8668965030978356382L, seed);
                                try {
                                    state = ((Boolean) graceTest.invoke(graceCheck, graceArgs)).booleanValue() ? 1 : 0;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (state != 0) {
                                    Predicate limitCheck = dateBefore(check.limitDate());
                                    Object[] limitArgs = ReflectionHelper.args(addDays(periodEnd, graceDays));
                                    Method limitTest = ReflectionHelper.method(8668965030978356382L, seed);
                                    boolean withinLimit;
                                    try {
                                        withinLimit = (Boolean) limitTest.invoke(limitCheck, limitArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    return withinLimit;
                                }
                            }
                        }
                        state = isAfterDate(((Object[]) Object[].class.cast(values))[2], check.limitDate()) ? 1 : 0;
                        return state != 0;
                    }
                    isKind = request instanceof StatusRequest;
                }
                if (!isKind) {
                    return null;
                }
                StatusRequest statusRequest = (StatusRequest) request;
                Object values = JsonFilters.filterAny(licenseData, JsonHandler.of(statusRequest.code()),
                        JsonHandler.of(lookupString(-683267910 - -(char) -238, 683136840 + (char) -10473, (int) seed)),
                        JsonHandler.of(lookupString(-683267910 - -(char) -236, 683136840 + (char) -8447, (int) seed)),
                        JsonHandler.of(lookupString(-683267910 - -(char) -234, 683136840 + (char) -11807, (int) seed)));
                if (values == null) {
                    return null;
                }
                boolean matches = statusRequest.code().equals(((Object[]) Object[].class.cast(values))[0]);
                if (!alternate) {
                    if (!matches) {
                        return null;
                    }
                    Object issued = ((Object[]) Object[].class.cast(values))[1];
                    matches = isAfterDate(issued, statusRequest.referenceDate());
                }
                if (matches) {
                    return null;
                }
                Object expiry = parseDate(((Object[]) Object[].class.cast(values))[2]);
                Object expiryLimit = expiry;
                if (!alternate) {
                    if (expiryLimit == null) {
                        return null;
                    }
                    expiryLimit = addDays(expiry, 1);
                }
                Date now = new Date();
                Predicate beforeNow = dateBefore(now);
                int state;
                Object[] expiredArgs = ReflectionHelper.args(expiryLimit);
                Method expiredTest = ReflectionHelper.method(8668965030978356382L, seed);
                try {
                    state = ((Boolean) expiredTest.invoke(beforeNow, expiredArgs)).booleanValue() ? 1 : 0;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!alternate) {
                    if (state != 0) {
                        if (enabled != 0) {
                            return null;
                        }
                        Object twoWeeksBefore = addDays(expiry, -14);
                        Object[] twoWeeksArgs = ReflectionHelper.args(twoWeeksBefore);
                        Method twoWeeksTest = ReflectionHelper.method(8668965030978356382L, seed);
                        boolean reachedTwoWeeks;
                        try {
                            reachedTwoWeeks = (Boolean) twoWeeksTest.invoke(beforeNow, twoWeeksArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (reachedTwoWeeks) {
                            return null;
                        }
                        Object twelveDaysBefore = addDays(expiry, -12);
                        Object[] twelveDaysArgs = ReflectionHelper.args(twelveDaysBefore);
                        Method twelveDaysTest = ReflectionHelper.method(8668965030978356382L, seed);
                        boolean reachedTwelveDays;
                        try {
                            reachedTwelveDays = (Boolean) twelveDaysTest.invoke(beforeNow, twelveDaysArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (reachedTwelveDays) {
                            MessageType type = MessageType.INFO;
                            int days = daysBetween(now, expiryLimit);
                            String text = lookupString(-683267910 - -(char) -237, 683267910 - (char) -9701, (int) seed);
                            Object[] messageArgs = new Object[2];
                            messageArgs[0] = statusRequest.displayName();
                            Class functionType = Function.class;
                            Object[] formatterArgs = ReflectionHelper.args(null, new Class[]{Function.class}, DateText.HANDLER);
                            Method formatterFactory = ReflectionHelper.method(8668933850014993079L, seed);
                            Object formatterObject;
                            try {
                                formatterObject = formatterFactory.invoke(null, formatterArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Function formatter = (Function) functionType.cast(formatterObject);
                            Object[] formatArgs = ReflectionHelper.args(expiry);
                            Method formatMethod = ReflectionHelper.method(8665180083014988881L, seed);
                            Object formatted;
                            try {
                                formatted = formatMethod.invoke(formatter, formatArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            messageArgs[1] = formatted;
                            return createNotification(type, days, MessageFormatter.format(text, messageArgs));
                        }
                        Object weekBefore = addDays(expiry, -7);
                        Object[] weekArgs = ReflectionHelper.args(weekBefore);
                        Method weekTest = ReflectionHelper.method(8668965030978356382L, seed);
                        boolean reached;
                        try {
                            reached = (Boolean) weekTest.invoke(beforeNow, weekArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (reached) {
                            return null;
                        }
                        reached = startsWithMarker(licenseData);
                        if (reached) {
                            return createIntNotification(statusRequest, daysBetween(now, expiryLimit));
                        }
                        MessageType type = MessageType.WARN;
                        int days = daysBetween(now, expiryLimit);
                        String text = lookupString(-683267910 - -(char) -240, -683267910 - -(char) -7947, (int) seed);
                        Object[] messageArgs = new Object[2];
                        messageArgs[0] = statusRequest.displayName();
                        Class functionType = Function.class;
                        Object[] formatterArgs = ReflectionHelper.args(null, new Class[]{Function.class}, DateText.HANDLER);
                        Method formatterFactory = ReflectionHelper.method(8668933850014993079L, seed);
                        Object formatterObject;
                        try {
                            formatterObject = formatterFactory.invoke(null, formatterArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Function formatter = (Function) functionType.cast(formatterObject);
                        Object[] formatArgs = ReflectionHelper.args(expiry);
                        Method formatMethod = ReflectionHelper.method(8665180083014988881L, seed);
                        Object formatted;
                        try {
                            formatted = formatMethod.invoke(formatter, formatArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        messageArgs[1] = formatted;
                        return createNotification(type, days, MessageFormatter.format(text, messageArgs));
                    }
                    state = graceDays;
                }
                if (state > 0) {
                    Object graceStart = addDays(now, -graceDays);
                    Object extended = dateBefore(graceStart);
                    if (!alternate) {
                        Object[] graceArgs = ReflectionHelper.args(expiryLimit);
                        Method graceTest = ReflectionHelper.method(8668965030978356382L, seed);
                        Object graceCheck = extended;
                        boolean inGrace;
                        try {
                            inGrace = (Boolean) graceTest.invoke(graceCheck, graceArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!inGrace) {
                            return null;
                        }
                        extended = addDays(expiry, graceDays);
                    }
                    Object graceEnd = extended;
                    int level = startsWithMarker(licenseData) ? 1 : 0;
                    if (!alternate) {
                        if (level != 0) {
                            return createObjectNotification(statusRequest, graceEnd);
                        }
                        level = enabled;
                    }
                    if (alternate || level != 0) {
                        if (!alternate) {
                            level = Math.max(0, Math.min(3, graceDays - 3));
                        }
                        int offset = level;
                        Object[] offsetArgs = ReflectionHelper.args(addDays(expiryLimit, offset));
                        Method offsetTest = ReflectionHelper.method(8668965030978356382L, seed);
                        boolean withinOffset;
                        try {
                            withinOffset = (Boolean) offsetTest.invoke(beforeNow, offsetArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!withinOffset) {
                            String text = lookupString(-683267910 - -(char) -239, 683136840 + (char) -18611, (int) seed);
                            Object[] messageArgs = new Object[2];
                            messageArgs[0] = statusRequest.displayName();
                            Object[] formatterArgs = ReflectionHelper.args(null, new Class[]{Function.class}, DateText.HANDLER);
                            Method formatterFactory = ReflectionHelper.method(8668933850014993079L, seed);
                            Object formatterObject;
                            try {
                                formatterObject = formatterFactory.invoke(null, formatterArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Function formatter = (Function) formatterObject;
                            Object[] formatArgs = ReflectionHelper.args(graceEnd);
                            Method formatMethod = ReflectionHelper.method(8665180083014988881L, seed);
                            Object formatted;
                            try {
                                formatted = formatMethod.invoke(formatter, formatArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            messageArgs[1] = formatted;
                            return createMessage(MessageFormatter.format(text, messageArgs));
                        }
                        if (!alternate) {
                            return null;
                        }
                    }
                    String text = lookupString(-683267910 - -(char) -242, -683267910 - -(char) -4537, (int) seed);
                    Object[] messageArgs = new Object[3];
                    messageArgs[0] = statusRequest.displayName();
                    Object[] expiryFormatterArgs = ReflectionHelper.args(null, new Class[]{Function.class}, DateText.HANDLER);
                    Method expiryFormatterFactory = ReflectionHelper.method(8668933850014993079L, seed);
                    Object expiryFormatterObject;
                    try {
                        expiryFormatterObject = expiryFormatterFactory.invoke(null, expiryFormatterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Function expiryFormatter = (Function) expiryFormatterObject;
                    Object[] expiryFormatArgs = ReflectionHelper.args(expiry);
                    Method expiryFormatMethod = ReflectionHelper.method(8665180083014988881L, seed);
                    Object expiryText;
                    try {
                        expiryText = expiryFormatMethod.invoke(expiryFormatter, expiryFormatArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    messageArgs[1] = expiryText;
                    Object[] graceFormatterArgs = ReflectionHelper.args(null, new Class[]{Function.class}, DateText.HANDLER);
                    Method graceFormatterFactory = ReflectionHelper.method(8668933850014993079L, seed);
                    Object graceFormatterObject;
                    try {
                        graceFormatterObject = graceFormatterFactory.invoke(null, graceFormatterArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Function graceFormatter = (Function) graceFormatterObject;
                    Object[] graceFormatArgs = ReflectionHelper.args(graceEnd);
                    Method graceFormatMethod = ReflectionHelper.method(8665180083014988881L, seed);
                    Object graceText;
                    try {
                        graceText = graceFormatMethod.invoke(graceFormatter, graceFormatArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    messageArgs[2] = graceText;
                    return createMessage(MessageFormatter.format(text, messageArgs));
                }
                return null;
            }
            return null;
        } catch (Throwable e) {
            return null;
        }
    }

    private static boolean isAfterDate(Object addDay, @NotNull Object beforeDay) {
        try {
            long seed = 11227151534728L;
            boolean alternate = Flags.isSet();
            Object parsed = beforeDay;
            if (!alternate) {
                try {
                    parsed = parseDate(addDay);
                } catch (Throwable e) {
                    return false;
                }
            }
            try {
                Object compared = parsed;
                if (!alternate) {
                    if (compared == null) {
                        return false;
                    }
                    compared = beforeDay;
                }
                Predicate predicate = dateBefore(compared);
                Object[] testArgs = ReflectionHelper.args(addDays(parsed, 1));
                Method testMethod = ReflectionHelper.method(770499146260543073L, seed);
                boolean matches;
                try {
                    matches = (Boolean) testMethod.invoke(predicate, testArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return matches;
            } catch (Throwable e) {
                return false;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static Object parseDate(Object availableDate) throws Throwable {
        long seed = 24538145457601L;
        if (availableDate == null) {
            return null;
        }
        Object[] formatArgs = ReflectionHelper.noArgs();
        Method formatFactory = ReflectionHelper.method(-8791630417505073080L, seed);
        DateFormat format;
        try {
            format = (DateFormat) formatFactory.invoke(null, formatArgs);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
        return format.parse(String.valueOf(availableDate));
    }

    private static Notification createNotification(MessageType type, int day, @NlsContexts.NotificationContent String message) {
        return new LevelNotification(type, day, message);
    }

    private static Notification createMessage(@NlsContexts.NotificationContent String message) {
        return new TextNotification(message);
    }

    private static Notification createIntNotification(StatusRequest request, int days) {
        return new DaysLeftNotification(request, days);
    }

    private static Notification createObjectNotification(StatusRequest request, Object date) {
        return new DateNotification(request, date);
    }

    // Predicate that compares the given date with its argument through a Date method
    private static Predicate dateBefore(Object dt) {
        return (Predicate) ReflectionUtil.proxy(Predicate.class, (proxy, method, arguments) -> {
            long seed = 133185394759844L;
            Method comparison = Date.class.getMethod(lookupString(-1541121060 - -11064, 1541121060 - 17626, (int) seed), Date.class);
            Object[] invokeArgs = ReflectionHelper.args(dt, new Object[]{arguments[0]});
            Method invoker = ReflectionHelper.method(-2838877300472365403L, seed);
            try {
                return invoker.invoke(comparison, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        });
    }

    private static boolean startsWithMarker(byte[] data) throws Throwable {
        long seed = 37042499698328L;
        return String.valueOf(JsonFilters.filter(data, JsonHandler.of(lookupString(-1593155850 + -(char) -560, 1593286920 - (char) -23106, (int) seed))))
                .startsWith(lookupString(-1593155850 + -(char) -563, 1593286920 - (char) -10363, (int) seed));
    }

    private static Object addDays(Object date, int amount) {
        try {
            long seed = 56842714452084L;
            GregorianCalendar calendar = new GregorianCalendar();
            Object[] timeArgs = ReflectionHelper.args((Date) Date.class.cast(date));
            Method timeSetter = ReflectionHelper.method(-8049855449676322587L, seed);
            try {
                timeSetter.invoke(calendar, timeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] addArgs = ReflectionHelper.args(5, amount);
            Method fieldAdder = ReflectionHelper.method(-8049824601337705290L, seed);
            try {
                fieldAdder.invoke(calendar, addArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] getArgs = ReflectionHelper.noArgs();
            Method timeGetter = ReflectionHelper.method(-8049700741866057745L, seed);
            try {
                return (Date) timeGetter.invoke(calendar, getArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static int daysBetween(Object from, Object to) {
        try {
            long seed = 31986943121707L;
            ChronoUnit unit = ChronoUnit.DAYS;
            Date firstDate = (Date) Date.class.cast(from);
            Object[] firstArgs = ReflectionHelper.noArgs();
            Method firstConverter = ReflectionHelper.method(-2803817921009412961L, seed);
            Instant instant1;
            try {
                instant1 = (Instant) firstConverter.invoke(firstDate, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Date secondDate = (Date) Date.class.cast(to);
            Object[] secondArgs = ReflectionHelper.noArgs();
            Method secondConverter = ReflectionHelper.method(-2803817921009412961L, seed);
            Instant instant2;
            try {
                instant2 = (Instant) secondConverter.invoke(secondDate, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (int) unit.between(instant1, instant2);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decrypts an entry of the string table once and caches it
    private static String lookupString(int id, int seed, int key) {
        int stringIndex = (id ^ key ^ 0x5fa9) & 0xffff;
        if (encodedStrings[stringIndex] == null || encodedStrings[stringIndex].isEmpty()) {
            return "";
        }
        if (stringCache[stringIndex] == null) {
            char[] stringChars = encodedStrings[stringIndex].toCharArray();
            int maskA;
            switch (stringChars[0] & 0xff) {
                case 0: maskA = 48; break;
                case 1: maskA = 145; break;
                case 2: maskA = 39; break;
                case 3: maskA = 219; break;
                case 4: maskA = 230; break;
                case 5: maskA = 11; break;
                case 6: maskA = 10; break;
                case 7: maskA = 108; break;
                case 8: maskA = 86; break;
                case 9: maskA = 69; break;
                case 10: maskA = 6; break;
                case 11: maskA = 47; break;
                case 12: maskA = 205; break;
                case 13: maskA = 104; break;
                case 14: maskA = 207; break;
                case 15: maskA = 116; break;
                case 16: maskA = 195; break;
                case 17: maskA = 164; break;
                case 18: maskA = 5; break;
                case 19: maskA = 224; break;
                case 20: maskA = 228; break;
                case 21: maskA = 193; break;
                case 22: maskA = 12; break;
                case 23: maskA = 52; break;
                case 24: maskA = 197; break;
                case 25: maskA = 50; break;
                case 26: maskA = 242; break;
                case 27: maskA = 84; break;
                case 28: maskA = 77; break;
                case 29: maskA = 225; break;
                case 30: maskA = 211; break;
                case 31: maskA = 218; break;
                case 32: maskA = 188; break;
                case 33: maskA = 171; break;
                case 34: maskA = 147; break;
                case 35: maskA = 166; break;
                case 36: maskA = 140; break;
                case 37: maskA = 232; break;
                case 38: maskA = 24; break;
                case 39: maskA = 99; break;
                case 40: maskA = 192; break;
                case 41: maskA = 96; break;
                case 42: maskA = 133; break;
                case 43: maskA = 198; break;
                case 44: maskA = 119; break;
                case 45: maskA = 248; break;
                case 46: maskA = 131; break;
                case 47: maskA = 34; break;
                case 48: maskA = 111; break;
                case 49: maskA = 113; break;
                case 50: maskA = 114; break;
                case 51: maskA = 153; break;
                case 52: maskA = 136; break;
                case 53: maskA = 4; break;
                case 54: maskA = 87; break;
                case 55: maskA = 35; break;
                case 56: maskA = 215; break;
                case 57: maskA = 157; break;
                case 58: maskA = 64; break;
                case 59: maskA = 234; break;
                case 60: maskA = 237; break;
                case 61: maskA = 210; break;
                case 62: maskA = 22; break;
                case 63: maskA = 128; break;
                case 64: maskA = 80; break;
                case 65: maskA = 251; break;
                case 66: maskA = 189; break;
                case 67: maskA = 27; break;
                case 68: maskA = 101; break;
                case 69: maskA = 123; break;
                case 70: maskA = 221; break;
                case 71: maskA = 19; break;
                case 72: maskA = 168; break;
                case 73: maskA = 41; break;
                case 74: maskA = 1; break;
                case 75: maskA = 29; break;
                case 76: maskA = 149; break;
                case 77: maskA = 66; break;
                case 78: maskA = 82; break;
                case 79: maskA = 100; break;
                case 80: maskA = 7; break;
                case 81: maskA = 238; break;
                case 82: maskA = 250; break;
                case 83: maskA = 44; break;
                case 84: maskA = 129; break;
                case 85: maskA = 170; break;
                case 86: maskA = 117; break;
                case 87: maskA = 91; break;
                case 88: maskA = 72; break;
                case 89: maskA = 236; break;
                case 90: maskA = 135; break;
                case 91: maskA = 94; break;
                case 92: maskA = 151; break;
                case 93: maskA = 200; break;
                case 94: maskA = 112; break;
                case 95: maskA = 49; break;
                case 96: maskA = 130; break;
                case 97: maskA = 158; break;
                case 98: maskA = 25; break;
                case 99: maskA = 95; break;
                case 100: maskA = 3; break;
                case 101: maskA = 181; break;
                case 102: maskA = 110; break;
                case 103: maskA = 208; break;
                case 104: maskA = 28; break;
                case 105: maskA = 126; break;
                case 106: maskA = 223; break;
                case 107: maskA = 106; break;
                case 108: maskA = 26; break;
                case 109: maskA = 216; break;
                case 110: maskA = 90; break;
                case 111: maskA = 33; break;
                case 112: maskA = 204; break;
                case 113: maskA = 58; break;
                case 114: maskA = 63; break;
                case 115: maskA = 244; break;
                case 116: maskA = 17; break;
                case 117: maskA = 127; break;
                case 118: maskA = 88; break;
                case 119: maskA = 165; break;
                case 120: maskA = 152; break;
                case 121: maskA = 255; break;
                case 122: maskA = 213; break;
                case 123: maskA = 102; break;
                case 124: maskA = 59; break;
                case 125: maskA = 74; break;
                case 126: maskA = 178; break;
                case 127: maskA = 217; break;
                case 128: maskA = 16; break;
                case 129: maskA = 163; break;
                case 130: maskA = 21; break;
                case 131: maskA = 220; break;
                case 132: maskA = 68; break;
                case 133: maskA = 71; break;
                case 134: maskA = 30; break;
                case 135: maskA = 144; break;
                case 136: maskA = 227; break;
                case 137: maskA = 45; break;
                case 138: maskA = 57; break;
                case 139: maskA = 209; break;
                case 140: maskA = 186; break;
                case 141: maskA = 183; break;
                case 142: maskA = 62; break;
                case 143: maskA = 23; break;
                case 144: maskA = 38; break;
                case 145: maskA = 93; break;
                case 146: maskA = 196; break;
                case 147: maskA = 97; break;
                case 148: maskA = 184; break;
                case 149: maskA = 141; break;
                case 150: maskA = 253; break;
                case 151: maskA = 89; break;
                case 152: maskA = 51; break;
                case 153: maskA = 37; break;
                case 154: maskA = 222; break;
                case 155: maskA = 226; break;
                case 156: maskA = 73; break;
                case 157: maskA = 85; break;
                case 158: maskA = 155; break;
                case 159: maskA = 139; break;
                case 160: maskA = 185; break;
                case 161: maskA = 172; break;
                case 162: maskA = 83; break;
                case 163: maskA = 79; break;
                case 164: maskA = 65; break;
                case 165: maskA = 76; break;
                case 166: maskA = 214; break;
                case 167: maskA = 173; break;
                case 168: maskA = 9; break;
                case 169: maskA = 118; break;
                case 170: maskA = 201; break;
                case 171: maskA = 239; break;
                case 172: maskA = 202; break;
                case 173: maskA = 61; break;
                case 174: maskA = 40; break;
                case 175: maskA = 81; break;
                case 176: maskA = 15; break;
                case 177: maskA = 115; break;
                case 178: maskA = 142; break;
                case 179: maskA = 43; break;
                case 180: maskA = 212; break;
                case 181: maskA = 156; break;
                case 182: maskA = 67; break;
                case 183: maskA = 138; break;
                case 184: maskA = 229; break;
                case 185: maskA = 121; break;
                case 186: maskA = 120; break;
                case 187: maskA = 103; break;
                case 188: maskA = 31; break;
                case 189: maskA = 246; break;
                case 190: maskA = 180; break;
                case 191: maskA = 190; break;
                case 192: maskA = 42; break;
                case 193: maskA = 148; break;
                case 194: maskA = 241; break;
                case 195: maskA = 107; break;
                case 196: maskA = 137; break;
                case 197: maskA = 159; break;
                case 198: maskA = 20; break;
                case 199: maskA = 203; break;
                case 200: maskA = 233; break;
                case 201: maskA = 75; break;
                case 202: maskA = 109; break;
                case 203: maskA = 54; break;
                case 204: maskA = 14; break;
                case 205: maskA = 235; break;
                case 206: maskA = 134; break;
                case 207: maskA = 187; break;
                case 208: maskA = 36; break;
                case 209: maskA = 240; break;
                case 210: maskA = 206; break;
                case 211: maskA = 78; break;
                case 212: maskA = 32; break;
                case 213: maskA = 247; break;
                case 214: maskA = 199; break;
                case 215: maskA = 105; break;
                case 216: maskA = 122; break;
                case 217: maskA = 18; break;
                case 218: maskA = 53; break;
                case 219: maskA = 179; break;
                case 220: maskA = 8; break;
                case 221: maskA = 46; break;
                case 222: maskA = 191; break;
                case 223: maskA = 175; break;
                case 224: maskA = 55; break;
                case 225: maskA = 124; break;
                case 226: maskA = 160; break;
                case 227: maskA = 98; break;
                case 228: maskA = 167; break;
                case 229: maskA = 252; break;
                case 230: maskA = 176; break;
                case 231: maskA = 132; break;
                case 232: maskA = 243; break;
                case 233: maskA = 161; break;
                case 234: maskA = 125; break;
                case 235: maskA = 150; break;
                case 236: maskA = 13; break;
                case 237: maskA = 143; break;
                case 238: maskA = 60; break;
                case 239: maskA = 245; break;
                case 240: maskA = 56; break;
                case 241: maskA = 182; break;
                case 242: maskA = 0; break;
                case 243: maskA = 231; break;
                case 244: maskA = 249; break;
                case 245: maskA = 146; break;
                case 246: maskA = 174; break;
                case 247: maskA = 92; break;
                case 248: maskA = 194; break;
                case 249: maskA = 177; break;
                case 250: maskA = 254; break;
                case 251: maskA = 162; break;
                case 252: maskA = 2; break;
                case 253: maskA = 70; break;
                case 254: maskA = 154; break;
                default: maskA = 169; break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - maskA;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - maskA;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < stringChars.length; i++) {
                char current = stringChars[i];
                if (i % 2 == 0) {
                    stringChars[i] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ stringChars[i]) & 0xff;
                } else {
                    stringChars[i] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ stringChars[i]) & 0xff;
                }
            }
            stringCache[stringIndex] = new String(stringChars).intern();
        }
        return stringCache[stringIndex];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
