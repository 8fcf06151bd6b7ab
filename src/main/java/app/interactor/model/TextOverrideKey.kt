package app.interactor.model

/**
 * Texts of an authentication form that an interactor may replace with its own string resources.
 */
enum class TextOverrideKey {
    Title,
    Text,
    Button,
    EmailHint,
    FirstNameHint,
    LastNameHint,
    PasswordHint,
    ConfirmPasswordHint
}
