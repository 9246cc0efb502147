// Stand-in for the vendor SDK's payment flow steps.
package app.flow

enum class FlowState { AUTH_PARTIAL }
