package renvenia.goldjewellerywatchface.golddiamondexpensivewatchface

private const val HOUR_STROKE_WIDTH = 5f
private const val MINUTE_STROKE_WIDTH = 3f
private const val SECOND_TICK_STROKE_WIDTH = 2f

/**
 * Message id for the handler loop that redraws the face in interactive mode.
 */
private const val MSG_UPDATE_TIME = 0

/**
 * Updates rate in milliseconds for interactive mode. We update once a second to advance the
 * second hand.
 */
private const val INTERACTIVE_UPDATE_RATE_MS = 1000
