package com.P.P.P.startup;

public record ConvertedFieldQuery(String name) {
}
