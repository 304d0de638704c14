/*
 * Mutable boolean cell; @JvmField exposes value as a plain public field with no accessors.
 */
package intrinsics

class BooleanHolder {
    @JvmField
    var value = false
}
