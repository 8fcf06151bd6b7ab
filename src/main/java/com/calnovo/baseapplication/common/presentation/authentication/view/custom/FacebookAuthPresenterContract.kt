/*
 * Adds no members to AuthPresenterA, the Facebook option views' presenter.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

interface FacebookAuthPresenterContract : AuthPresenterA
