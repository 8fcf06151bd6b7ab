package app.repository.sharing

import app.share2.ShareListeners

/**
 * The article share listeners as the application graph binds them.
 */
interface SharingRepository : ShareListeners
