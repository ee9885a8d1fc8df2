package com.solnerix.amelink.askspeech

/**
 * The Aliyun recognizer settings that Dart sends with startListening. A data class, so the bridge
 * keeps its recognizer while an equal config arrives.
 */
data class AliyunSpeechConfig(
    val appkey: String,
    val token: String,
    val expireTimeSeconds: Long,
    val url: String,
    val format: String,
    val sampleRate: Int,
    val enableIntermediateResult: Boolean,
    val enablePunctuationPrediction: Boolean,
    val enableInverseTextNormalization: Boolean,
)
