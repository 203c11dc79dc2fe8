// Stand-in for DeepAR's error levels (the DeepAR SDK is not served by any registry here).
package ai.deepar.ar

enum class ARErrorType { INFO, DEBUG, WARNING, ERROR }
