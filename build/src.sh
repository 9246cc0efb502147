#!/bin/bash
# Copies src/main/java into target/src, leaving out the files that build/out.txt names
# (the first commit's files that don't compile yet, or stay out for good; the README says which).
set -e
rm -rf target/src && mkdir -p target/src
sed 's/#.*//; s/[[:space:]]*$//; /^$/d' build/out.txt | sort -u > target/out.list
cd src/main/java
find . -type f -name '*.*' | sed 's|^\./||' | sort | comm -23 - ../../../target/out.list |
  while read -r f; do mkdir -p "../../../target/src/$(dirname "$f")" && cp "$f" "../../../target/src/$f"; done
