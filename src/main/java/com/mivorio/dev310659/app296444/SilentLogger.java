/*
 * Provides an instance type with a package-private constructor and no behaviour.
 */
package com.mivorio.dev310659.app296444;

public final class SilentLogger {
	SilentLogger() {}
}
