/*
 * Lists the three units a subscription period can be counted in: year, week or month.
 */
package app.billing.sku

enum class PeriodUnit {
    Year, Week, Month
}
