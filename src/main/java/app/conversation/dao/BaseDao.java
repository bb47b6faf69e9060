/*
 * T appears in neither signature, so the compiler cannot check what the array holds.
 */
package app.conversation.dao;

/**
 * Untyped writes that every DAO offers; the array's runtime type must be the DAO's entity array.
 */
public interface BaseDao<T> {
    void updateEntities(Object[] items);

    void deleteEntities(Object[] items);
}
