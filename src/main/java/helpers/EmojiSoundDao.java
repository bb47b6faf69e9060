package helpers;

/**
 * The DAO of emoji_sounds. No screen reads or writes emoji sounds, so it has no queries.
 */
public interface EmojiSoundDao {
}
