package event;

/**
 * Stand-in for a minified library event object handed to listeners; no members are read.
 */
public class Message {
}
