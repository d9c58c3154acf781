package com.P.P.P.startup;

import java.util.Date;

/**
 * A record of a code, two Dates and a flag; equality compares all four.
 */
public record PeriodCheck(String code, Date baseDate, Date limitDate, boolean useToday) {
}
