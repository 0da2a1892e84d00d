package com.zallador.talsec.security;

public interface StringCallback {
    void accept(String value);
}
