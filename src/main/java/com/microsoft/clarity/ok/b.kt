package com.microsoft.clarity.ok

import `in`.miberel.gandalf.features.common.slots.available_slots.vertical_grid.BulletPointAdapter
import `in`.miberel.gandalf.features.common.slots.models.BulletPoint

/** The bullet points of a slot vertical's details. */
fun b(points: List<BulletPoint>): BulletPointAdapter = BulletPointAdapter(points.map { it.text })
