package com.microsoft.clarity.gj

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import `in`.miberel.gandalf.features.hyperlocal.validator.data.ValidatorAnswerData
import `in`.miberel.gandalf.features.hyperlocal.validator.data.ValidatorData

/**
 * Room validator DAO (RoomDb.getValidatorDao): the pickup questions of an order (ValidatorData,
 * the questions kept as JSON) and the rider's answers (ValidatorAnswerData, one per question).
 */
@Dao
interface a {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertValidatorData(data: ValidatorData)

    @Query("SELECT * FROM ValidatorData WHERE orderId = :orderId")
    fun getValidatorData(orderId: String?): ValidatorData?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAnswer(answer: ValidatorAnswerData)

    @Query("SELECT * FROM ValidatorAnswerData WHERE orderId = :orderId")
    fun getAnswers(orderId: String?): List<ValidatorAnswerData>

    @Query("SELECT * FROM ValidatorAnswerData WHERE orderId = :orderId AND questionId = :questionId")
    fun getAnswer(questionId: String?, orderId: String?): ValidatorAnswerData?

    @Query("DELETE FROM ValidatorAnswerData WHERE orderId = :orderId")
    fun deleteAnswers(orderId: String?)
}
