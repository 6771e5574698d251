/*
 * Lowercases a query in the default locale, then maps ё to е and hyphens to spaces.
 */
package app.search2

import java.util.Locale

class QueryNormalizer {
  fun normalize(query: String): String =
      query.lowercase(Locale.getDefault())
          .replace('ё', 'е')
          .replace('-', ' ')
}
