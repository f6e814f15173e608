/*
 * Declares empty callbacks for SOC add, remove and query results, NUT completion and activation,
 * deactivation and account status, so a subclass overrides only the ones it needs.
 */
package com.valsaro.vvm.application;

public class AccountStatusListener {

    public void addSOCCompleted(int ret) {
    }

    public void addSOCFailed(int cos, String text) {
    }

    public void removeSOCCompleted(int ret) {
    }

    public void removeSOCFailed(int cos, String text) {
    }

    public void querySOCCompleted(boolean on) {
    }

    public void nutCompleted(boolean notFirstTime) {
    }

    public void activationStatus(boolean status) {
    }

    public void deactiationStatus(boolean statuis) {
    }
    public void accountStatus(boolean status) {
    }
}
