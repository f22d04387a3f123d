package app.common

/** Two values handed on together, such as a context and the view model it feeds. */
class ValuePair(@JvmField val first: Any?, @JvmField val second: Any?)
