package `in`.miberel.gandalf

import com.microsoft.clarity.oi.h
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class RiderAppEntryPoint: h()
