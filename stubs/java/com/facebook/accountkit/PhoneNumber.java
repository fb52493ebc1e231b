// Stands in for Facebook Account Kit's PhoneNumber: a signed-in phone number, written in full with its country code.
package com.facebook.accountkit;

public final class PhoneNumber {
    private final String number;

    PhoneNumber(String number) {
        this.number = number;
    }

    @Override
    public String toString() {
        return number;
    }
}
