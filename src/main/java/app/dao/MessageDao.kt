package app.dao

import androidx.room.Dao
import app.message.MessageItem
import io.reactivex.Flowable

/** Room DAO of the messages table, implemented by Room's generated [MessageDaoImpl]. */
@Dao
interface MessageDao {
    fun insertMessage(item: MessageItem)
    fun getMessages(): Flowable<List<MessageItem>>
    fun deleteAllMessages()
}
