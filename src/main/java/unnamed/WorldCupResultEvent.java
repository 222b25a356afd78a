package unnamed;

/**
 * Posted (sticky) once a world-cup voucher was accepted.
 */
public class WorldCupResultEvent {
}
