package com.valsaro.datsdk.helperlib.sit

/**
 * Sim Types
 */
enum class SimType {

    /**
     * Sim Card slot will be selected
     */
    SIM,

    /**
     * Esim Slot will be selected
     */
    ESIM
}
