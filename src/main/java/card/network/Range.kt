package card.network

/**
 * The numbers of one network whose six-digit prefix lies in bins, with their allowed lengths and CVV
 * lengths, and the check they must pass.
 */
class Range(
    val bins: IntRange,
    val network: CardNetwork,
    val lengthRange: List<Int>,
    val cvvLengths: List<Int>,
    val algorithm: () -> CardCheck,
)
