/*
 * Declares one call that ends the initial wizard, with a dashboard flag and a Runnable the
 * implementer handles.
 */
package com.obrono.intelli.activities;

/**
 * Implemented by the activity hosting the initial wizard fragments.
 */
public interface InitialWizardListener {
    void onFinishInitialWizard(boolean goToDashboard, Runnable endAction);
}
