package com.mivorio.dev310659.app296444;

// Enum used to track horizontal image edges.
enum ScrollEdge {
    /**
     * NONE is declared first, so it has ordinal 0.
     */
    NONE,
    LEFT,
    RIGHT
}
