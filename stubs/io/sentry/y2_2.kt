// Stand-in for a Sentry SDK type that a lazy value hands back unchanged.
package io.sentry

class y2_2
