package com.P.P.P.startup;

public record RecordDateQuery(String name) {
}
