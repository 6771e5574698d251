package resources

import android.content.res.Resources

/**
 * Возвращает имя ресурса Android по его идентификатору [result].
 *
 * @param resources все ресурсы приложения
 * @param result идентификатор ресурса, для которого нужно получить специальное имя
 */
@Throws(Resources.NotFoundException::class)
fun getResourceName(
        resources: Resources?,
        result: Int
) = if (resources == null) {
    // Without Resources only the hex id is known, e.g. 0x7f010001 gives "#7f010001".
    StringBuilder("#").append(Integer.toHexString(result)).toString()
} else {
    // Ids with top byte 0x7F belong to the app and get no package prefix, e.g. "@string/name"
    // versus "@android:string/ok".
    val (ns, res) = if (result ushr 24 and 0x000000FF != 0x7F) {
        resources.getResourcePackageName(result) to ":"
    } else {
        "" to ""
    }
    val type = resources.getResourceTypeName(result)
    val entry = resources.getResourceEntryName(result)
    // The extra 2 covers "@" and "/".
    val capacity = ns.length + res.length + type.length + entry.length + 2
    StringBuilder(capacity)
    .append("@")
    .append(ns)
    .append(res)
    .append(type)
    .append("/")
    .append(entry)
    .toString()
}
