/*
 * Declares an empty final class that holds no members.
 */
package com.mivorio.dev310659.app296444;

public final class Constants {
}
