/*
 * ConversationDao_Impl runs the insert and the lookup blocking on the caller's thread, while
 * observeConversations refreshes whenever the table changes.
 */
package app.conversation.dao;

import androidx.lifecycle.LiveData;

import com.bridavio.db.model.Conversation;

import java.util.List;

/**
 * Chat threads of conversation_table.
 */
public interface ConversationDao extends BaseDao<Conversation> {
    void insertConversations(Conversation... array);

    Conversation getConversation(String value);

    LiveData<List<Conversation>> observeConversations();
}
