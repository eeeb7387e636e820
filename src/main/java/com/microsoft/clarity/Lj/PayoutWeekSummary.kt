package com.microsoft.clarity.Lj

/** One payout week's summary: its date range, the days it spans, its payout and its order count. */
class PayoutWeekSummary {
    var weekRange: String = ""
        private set
    var weekDays: String = ""
        private set
    var revenue: Double = 0.0
        private set
    var orderCount: Int = 0
        private set

    fun g(weekRange: String) { this.weekRange = weekRange }
    fun h(weekDays: String) { this.weekDays = weekDays }
    fun e(revenue: Double) { this.revenue = revenue }
    fun f(orderCount: Int) { this.orderCount = orderCount }
}
