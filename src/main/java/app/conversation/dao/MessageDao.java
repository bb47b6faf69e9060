package app.conversation.dao;

import androidx.lifecycle.LiveData;

import com.bridavio.db.model.Message;
import com.bridavio.db.model.MessageType;

import java.util.List;

/**
 * Message lookups of a thread: all its messages, watched or listed, or its first of a type.
 */
public interface MessageDao extends BaseDao {
    LiveData<List<Message>> observeMessage(String threadId);

    Message findMessage(String threadId, MessageType messageType);

    List<Message> listMessages(String threadId);

    void insertMessages(Message... messages);
}
