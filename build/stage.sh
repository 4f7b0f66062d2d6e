#!/usr/bin/env bash
# Copies the first-commit sources that are in the build (src/main/java less build/left-out.txt)
# to target/staged/java, the compilers' source root.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target/staged/java
rm -rf "$out"; mkdir -p "$out" target
grep -vE '^\s*(#|$)' build/left-out.txt | sed -E 's|^|./|; s|/+$||' > target/left-out.patterns
tar -C src/main/java --anchored --exclude-from=target/left-out.patterns -cf - . | tar -C "$out" -xf -
