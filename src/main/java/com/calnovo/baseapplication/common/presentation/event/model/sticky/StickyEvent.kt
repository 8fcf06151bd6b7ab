package com.calnovo.baseapplication.common.presentation.event.model.sticky

/**
 * A sticky EventBus event: it stays posted until a screen that handled it removes it.
 */
open class StickyEvent
