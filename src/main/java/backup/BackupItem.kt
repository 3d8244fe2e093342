package backup

/**
 * One entry of the backup list kept in CacheUtil.backupDataStr (read with Gson). Nothing in the
 * project reads its fields.
 */
class BackupItem
