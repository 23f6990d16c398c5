/*
 * An Event carrying a single int value set through the constructor.
 */
package app.event;

/**
 * 通用消息 数字值
 */

public class ValueEvent implements Event {
  public int value;

  public ValueEvent(int value) {
    this.value = value;
  }
}
