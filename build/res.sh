#!/bin/bash
# Compiles src/main/res with the libraries' resources into R classes and target/resources.ap_,
# and puts the libraries' classes on the class path.
set -e
T=target
FW=/usr/share/android-framework-res/framework-res.apk
# The libraries' part is redone only when the pom changes.
fresh=; [ $T/aar/.done -nt pom.xml ] && fresh=1
if [ -z "$fresh" ]; then
  rm -rf $T/aar; for f in $T/aars/*.aar; do d=$T/aar/$(basename $f .aar); mkdir -p $d; unzip -q -o $f -d $d; done
  python3 build/fixres.py $T/aar $FW
fi
# R packages: every library's, and every one the app's code imports besides the manifest's.
own=com.prinotro.auth:com.prinotro.base:com.prinotro.design:com.prinotro.events:com.prinotro.profile:com.prinotro.search:com.prinotro.shop:com.prinotro.ticketbooth:com.prinotro.transfer:com.prinotro.wallet:com.zaldefen.taponphone:com.zaldefen.pinonglass
pk=$( (for m in $T/aar/*/AndroidManifest.xml; do grep -o 'package="[^"]*"' $m | head -1 | cut -d'"' -f2; done; echo $own | tr : '\n') | sort -u | paste -sd:)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/classes
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets \
  $(for d in $T/aar/*/res; do [ -d $d ] && echo -S $d; done) \
  -I $FW --extra-packages $pk -J $T/generated-sources/r -F $T/resources.ap_
if [ -z "$fresh" ] || [ ! -d $T/classes/androidx ]; then
  for j in $T/aar/*/classes.jar $T/aar/*/libs/*.jar; do [ -f $j ] && unzip -q -o $j -d $T/classes -x META-INF/MANIFEST.MF || [ $? = 11 ]; done
  touch $T/aar/.done
fi
