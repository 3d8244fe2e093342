/*
 * Provides Android diagnostics helpers: a Logger that forwards to android.util.Log, an ItemLoader
 * that turns a StackRecord into four text columns, and companion functions for process-name
 * lookup, ValueBox unwrapping and spreadsheet export. In exportToExcel, each record passes through
 * the given ItemLoader into cells of one sheet, with item i in row i + 1, and column widths only
 * ever grow. The existing workbook at the path is read before a FileOutputStream on that same path
 * is opened. The writer and the source are closed in finally. The companion also holds shared
 * writer and format fields and named Symbol markers.
 */
package diagnostics

import android.app.Application
import android.os.Build
import android.util.Log
import com.google.gson.internal.LinkedTreeMap
import com.yl.lib.privacy_replace.PrivacyFile
import com.yl.lib.sentry.hook.PrivacySentry
import cachekey.ReportKey
import cachewriter.ReportValue
import logging.Logger
import excel.ExcelReader
import excel.WriteOptions
import coroutines.SharedBoolean
import coroutines.ValueBox
import storage.ReportStore
import spreadsheet.CellData
import spreadsheet.CellFormat
import spreadsheet.SheetWriter
import symbols.Symbol
import workbook.ExcelWriter
import files.FileSource
import loaders.ItemLoader
import privacy.logging.StackRecord
import hooks.Hook
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

class DiagnosticsHelper : DiagnosticsHolder, Logger, ReportStore, ItemLoader, Hook  {

   /**
    * Each call returns a new, empty Gson LinkedTreeMap, which keeps its keys in insertion order.
    */
   override fun createMap(): Any {
      return LinkedTreeMap<Any, Any>()
   }

   override fun fileFor(key: ReportKey): File? {
      return null
   }

   override fun loadItems(record: StackRecord): List<String> {
      // The list order sets the export columns: 0 is the timestamp, 1 the tag, 2 the message and 3
      // the stack trace.
      return listOf(record.timestamp.toString(), record.tag.toString(), record.message.toString(), record.stackTrace)
   }

   override fun log(priority: Int, tag: String?, msg: String?, tr: Throwable?) {
      // Each of the five levels from VERBOSE to ERROR goes to the matching Log call, passing the
      // throwable only when one is given; any other priority, such as Log.ASSERT, writes nothing.
      if (priority == Log.VERBOSE) {
         if (tr == null) {
            Log.v(tag, msg)
         } else {
            Log.v(tag, msg, tr)
         }
      } else if (priority == Log.DEBUG) {
         if (tr == null) {
            Log.d(tag, msg)
         } else {
            Log.d(tag, msg, tr)
         }
      } else if (priority == Log.INFO) {
         if (tr == null) {
            Log.i(tag, msg)
         } else {
            Log.i(tag, msg, tr)
         }
      } else if (priority == Log.WARN) {
         if (tr == null) {
            Log.w(tag, msg)
         } else {
            Log.w(tag, msg, tr)
         }
      } else if (priority == Log.ERROR) {
         if (tr == null) {
            Log.e(tag, msg)
         } else {
            Log.e(tag, msg, tr)
         }
      }
   }

   override fun store(key: ReportKey, value: ReportValue) {
   }

   companion object {
      @JvmField
      var lastMessage = ""

      @JvmField
      var primaryWriter: SheetWriter? = null

      @JvmField
      var primaryFormat: CellFormat? = null

      @JvmField
      var secondaryWriter: SheetWriter? = null

      @JvmField
      var secondaryFormat: CellFormat? = null

      @JvmField
      var tertiaryWriter: SheetWriter? = null

      /**
       * exportToExcel applies this format to every cell it writes, and it may still be null at
       * that point.
       */
      @JvmField
      var cellFormat: CellFormat? = null

      @JvmField
      val removedTask = Symbol("REMOVED_TASK")
      @JvmField
      val closedEmpty = Symbol("CLOSED_EMPTY")
      @JvmField
      val completingAlready = Symbol("COMPLETING_ALREADY")
      @JvmField
      val completingWaitingChildren = Symbol("COMPLETING_WAITING_CHILDREN")
      @JvmField
      val completingRetry = Symbol("COMPLETING_RETRY")
      @JvmField
      val tooLateToCancel = Symbol("TOO_LATE_TO_CANCEL")
      @JvmField
      val sealed = Symbol("SEALED")
      @JvmField
      val sharedFalse = SharedBoolean(false)
      @JvmField
      val sharedTrue = SharedBoolean(true)
      @JvmField
      val closed = Symbol("CLOSED")

      @JvmStatic
      fun processName(context: Application): String {
         // From API 28 the platform call answers directly, and no reflection is used.
         if (Build.VERSION.SDK_INT >= 28) return Application.getProcessName()
         // Below API 28 the ActivityThread is looked up via its static field, its static method, then the LoadedApk.
         var activityThread: Any? = null
         var s: String
         try {
            val clazz = Class.forName("android.app.ActivityThread")
            val declaredField = clazz.getDeclaredField("sCurrentActivityThread")
            declaredField.setAccessible(true)
            activityThread = declaredField[null]
         } catch (e: Exception) {
            s = "getActivityThreadInActivityThreadStaticField: " + e.message
            if (PrivacySentry.Privacy.e() || PrivacySentry.Privacy.d()) {
               Log.e("PrivacyOfficer", s)
            }
         }
         if (activityThread == null) {
            try {
               val clazz = Class.forName("android.app.ActivityThread")
               val mCurrentActivityThread = clazz.getMethod("currentActivityThread")
               activityThread = mCurrentActivityThread.invoke(null)
            } catch (e: Exception) {
               s = "getActivityThreadInActivityThreadStaticMethod: " + e.message
               if (PrivacySentry.Privacy.e() || PrivacySentry.Privacy.d()) {
                  Log.e("PrivacyOfficer", s)
               }
            }
            if (activityThread == null) {
               try {
                  val mLoadedApk = Application::class.java.getDeclaredField("mLoadedApk")
                  mLoadedApk.setAccessible(true)
                  val apk = mLoadedApk.get(context)
                  val mActivityThreadField = apk.javaClass.getDeclaredField("mActivityThread")
                  mActivityThreadField.setAccessible(true)
                  activityThread = mActivityThreadField.get(apk)
               } catch (e: Exception) {
                  s = "getActivityThreadInLoadedApkField: " + e.message
                  if (PrivacySentry.Privacy.e() || PrivacySentry.Privacy.d()) {
                     Log.e("PrivacyOfficer", s)
                  }
               }
            }
         }
         // All three lookups failed, so the empty string stands for an unknown name.
         if (activityThread == null) {
            return ""
         }
         try {
            // Any failure here, including a null result that cannot be cast to String, falls
            // through to the empty string below.
            val method = activityThread.javaClass.getMethod("currentProcessName")
            method.isAccessible = true
            return method.invoke(activityThread) as String
         } catch (e: Exception) {
            e.printStackTrace()
         }

         return ""
      }

      @JvmStatic
      fun unwrapValue(value: Any?): Any? {
         // Only a ValueBox with a non-null value is unwrapped: a box holding 5 yields 5, a box
         // holding null is returned as the box itself, and values that are not boxes pass through
         // unchanged.
         val box = value as? ValueBox<*>
         val inner = box?.value
         return inner ?: value
      }

      @JvmStatic
      fun exportToExcel(items: ArrayList<*>, filePath: String, sheetIndex: Int, itemLoader: ItemLoader) {
         // An empty list returns before anything is opened, so the file on disk stays as it was.
         if (items.isEmpty()) return
         var fileSource: FileSource? = null
         var excelWriter: ExcelWriter? = null
         try {
            val options = WriteOptions()
            options.encoding = "UTF-8"
            fileSource = FileSource(PrivacyFile(filePath), 0)
            val book = ExcelReader.read(fileSource)
            val file = PrivacyFile(filePath)
            val writeOptions = WriteOptions()
            // Opening FileOutputStream truncates the file, which is why the workbook is read from
            // the same path just above.
            val fos: OutputStream = FileOutputStream(file)
            excelWriter = ExcelWriter(fos, book, writeOptions)
            val sheet = excelWriter.getSheet(sheetIndex)
            // The widest value so far in each column, so a shorter later row does not narrow it.
            val columnWidths = HashMap<Int, Int>()
            for (i in 0 until items.size) {
               // An element that is not a StackRecord throws ClassCastException, which ends the
               // export in the catch below.
               val item = items[i] as StackRecord
               val temp = itemLoader.loadItems(item)
               for (columns in 0 until temp.size) {
                  // Item i goes to row i + 1, so row 0 is not written here.
                  val cellData = CellData(columns, i + 1, temp[columns], cellFormat)
                  sheet.addCell(cellData)
                  // short values get extra padding so the column stays readable
                  if (temp[columns].length > 4) {
                     // Widths keep the maximum: a 10-character value asks for 15, a 3-character
                     // one for 11, and a 4-character one for 12, which is more than the 10 a
                     // 5-character value gets.
                     columnWidths[columns] = maxOf(columnWidths[columns] ?: 0, temp[columns].length + 5)
                  } else {
                     columnWidths[columns] = maxOf(columnWidths[columns] ?: 0, temp[columns].length + 8)
                  }
                  // The width is set again after every cell, so the sheet always holds the current
                  // maximum for that column.
                  sheet.setColumnWidth(columns, columnWidths[columns]!!)
               }
               // Every written row gets the same height of 500, in the sheet's own units.
               sheet.setRowHeight(i + 1, 500)
            }
            // The workbook that was read is cleared only after write(), since excelWriter was
            // built from it.
            excelWriter.write()
            // release the data held by the workbook that was read
            val readSheet = book.i
            if (readSheet != null) {
               readSheet.h()
            }
            book.a.a = null
            // A collection is requested only when gcDisabled is false.
            if (!book.u.gcDisabled) {
               System.gc()
            }
            // Both success lines name the exported path and are logged only when either Privacy
            // check passes.
            if (PrivacySentry.Privacy.e() || PrivacySentry.Privacy.d()) {
               Log.e("PrivacyOfficer", "导出Excel success file : $filePath")
            }
            if (PrivacySentry.Privacy.e() || PrivacySentry.Privacy.d()) {
               Log.e("PrivacyOfficer", "可执行  adb pull $filePath")
            }
         } catch (e: Exception) {
            if (PrivacySentry.Privacy.e() || PrivacySentry.Privacy.d()) {
               Log.e("PrivacyOfficer", "导出Excel fail")
            }
            e.printStackTrace()
         } finally {
            // Each close has its own try, so a failure closing the writer still lets the file
            // source close.
            if (excelWriter != null) {
               try {
                  excelWriter.close()
               } catch (e: Exception) {
                  e.printStackTrace()
               }
            }
            if (fileSource != null) {
               try {
                  fileSource.close()
               } catch (e: IOException) {
                  e.printStackTrace()
               }
            }
         }
      }
   }
}
