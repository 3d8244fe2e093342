package app.data

/**
 * The parsed import file (MoreSettings → UiCallback kind 1). Nothing reads its contents yet.
 */
class ImportPayload
