package u4

/**
 * Holds the Throwable of a failed result, as kotlin's internal Result.Failure does.
 */
class d(val exception: Throwable)
