package app.stamina.tasks;

// What BrewingTask is drinking for
public enum BrewingState {
	NONE,
	BREWING,
	RESTORING
}
