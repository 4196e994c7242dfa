/*
 * Holds the single SilentLogger, created when this holder class is first initialised.
 */
package com.mivorio.dev310659.app296444;

final class SilentLoggerHolder {
	public static final SilentLogger instance = new SilentLogger();
}
