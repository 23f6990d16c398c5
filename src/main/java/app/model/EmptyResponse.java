/*
 * Serializable empty type used as the result of API calls that return no data.
 */
package app.model;

import java.io.Serializable;

public class EmptyResponse implements Serializable {
}
