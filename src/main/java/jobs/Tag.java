package jobs;

import sources.BufferSource;

/** A dispatcher that loads run on. */
public class Tag extends Dispatcher implements BufferSource {
}
