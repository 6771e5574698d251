package app.dao

import app.message.MessageItem

/** Stores one message (the name the reminder worker calls). */
fun MessageDao.insert(item: MessageItem) = insertMessage(item)
