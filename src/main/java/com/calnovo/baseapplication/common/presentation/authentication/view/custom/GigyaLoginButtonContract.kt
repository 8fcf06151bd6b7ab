/*
 * Adds no members to AuthPresenterSix, the Gigya option buttons' presenter.
 */
package com.calnovo.baseapplication.common.presentation.authentication.view.custom

interface GigyaLoginButtonContract : AuthPresenterSix
