// Stand-in for the resource lookup's groups of resource ids.
package com.peldato.resource;

public interface Resources {
   interface B2MML {
   }
}
