/*
 * Declares a callback that receives one int and returns nothing.
 */
package com.zallador.talsec.security;

public interface IntCallback {
	void accept(int value);
}
